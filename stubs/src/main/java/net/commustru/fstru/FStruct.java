/*
 * Stand-in for the outside BER library's message contract (net.commustru, served by no registry):
 * every generated ASN.1 message class implements it.
 */
package net.commustru.fstru;

import java.io.PrintStream;

public interface FStruct {

	void serialize(Encoder enc) throws FStruException;

	void deserialize(Decoder dec) throws FStruException;

	void print(PrintStream os, int indent);

	void print(PrintStream os);
}
