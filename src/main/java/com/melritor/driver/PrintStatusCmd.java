/*
 * Status values for a print command: unknown, normal and print-finished.
 */
package com.melritor.driver;

public enum PrintStatusCmd {
	cmd_UnKnow,
	cmd_Normal,		
	cmd_PrintFinish
}
