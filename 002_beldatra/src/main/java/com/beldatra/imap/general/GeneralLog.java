/*
 * Holds one constant, the log identifier of this module.
 */
package com.beldatra.imap.general;

/**
 * 通用模块的日志标识常量
 */
public class GeneralLog {
	public static final String GENERAL_LOG = "TM";
}
