/*
 * Stand-in for the host's ICommandHandler: takes a message that the watch sent.
 */
package com.tencent.tws.framework.common;

public interface ICommandHandler {
    boolean doCommand(TwsMsg msg, Device fromDevice);
}
