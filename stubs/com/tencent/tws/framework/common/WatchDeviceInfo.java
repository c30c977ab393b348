/*
 * Stand-in for the host's WatchDeviceInfo: what a watch tells of itself.
 */
package com.tencent.tws.framework.common;

public class WatchDeviceInfo {
    public final String m_strWatchModel;
    public final String m_strVendorName;
    public final String m_strTosBuildType;
    public final String m_strBuildNo;

    public WatchDeviceInfo(String watchModel, String vendorName, String tosBuildType,
            String buildNo) {
        m_strWatchModel = watchModel;
        m_strVendorName = vendorName;
        m_strTosBuildType = tosBuildType;
        m_strBuildNo = buildNo;
    }
}
