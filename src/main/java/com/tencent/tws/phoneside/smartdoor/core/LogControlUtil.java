/*
 * Logs info messages through QRomLog with the tag prefixed by a fixed module name, only while the
 * static switch LOG_ENABLE is on, and returns whether it logged.
 */
package com.tencent.tws.phoneside.smartdoor.core;

import qrom.component.log.QRomLog;

public class LogControlUtil
{
    private static boolean LOG_ENABLE = true;
    public static boolean logi(String tag,String msg)
    {
        if(LOG_ENABLE) {
            QRomLog.i("TwsSmartDoor." + tag, msg);
            return true;
        }
        return  false;
    }
}
