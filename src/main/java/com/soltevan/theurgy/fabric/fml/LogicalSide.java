package com.soltevan.theurgy.fabric.fml;

/**
 * The logical side code runs on.
 */
public enum LogicalSide {
    CLIENT,
    SERVER
}
