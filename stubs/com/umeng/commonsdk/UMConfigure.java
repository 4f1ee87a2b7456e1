// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served class fails the JVM's bytecode verifier
// here. Only the init flag is read; nothing in the app initializes the Umeng SDK, so it stays false.
package com.umeng.commonsdk;

public class UMConfigure {
    public static boolean isInit;
}
