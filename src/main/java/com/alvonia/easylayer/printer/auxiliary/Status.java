/*
 * Lists printer states, each pairing a readable message, which toString returns, with a numeric
 * code from 0 to 4, which getCode returns.
 */
package com.alvonia.easylayer.printer.auxiliary;

/**
 * The enum Status.
 */
public enum Status {

	OK("Printer is ready for use", 0),
	OVERHEAT("Printer is overheat", 1),
	OUT_OF_PAPER("Printer is out of paper", 2),
	UNKNOWN_ERROR("Error unknown", 3),
	OPEN_COVER("Printer with open cover",4);

	private String string;
	private int code;

	Status(String string, int status_code) {
		this.string = string;
		this.code = status_code;
	}

	/**
	 * Gets code.
	 *
	 * @return the code
	 */
	public int getCode() {
		return code;
	}


	@Override
	public String toString() {
		return this.string;
	}

}
