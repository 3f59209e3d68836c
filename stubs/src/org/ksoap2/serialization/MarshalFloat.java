// Stand-in for ksoap2's MarshalFloat (no registry serves ksoap2). SoapSerializationEnvelope here writes
// every property with String.valueOf, floats and doubles included, so registering adds nothing.
package org.ksoap2.serialization;

public class MarshalFloat {
	/**
	 * ksoap2's MarshalFloat adds mappings for the schema float, double and decimal types; this
	 * body adds none.
	 */
	public void register(SoapSerializationEnvelope envelope) {
	}
}
