/*
 * Callbacks for the three answers to the download prompt.
 */
package com.ixvonor.doors2014;

public interface ConfirmInterface {
	public void download();
	public void later();
	public void no();
}
