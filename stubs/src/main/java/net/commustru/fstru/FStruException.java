/*
 * Stand-in for the outside BER library's error (net.commustru, served by no registry): a tag
 * mismatch, truncated or malformed data, or a missing mandatory value.
 */
package net.commustru.fstru;

public class FStruException extends Exception {

	public FStruException(String message) {
		super(message);
	}
}
