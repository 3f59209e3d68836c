// Stand-in for ksoap2's SoapEnvelope (no registry serves ksoap2): only the SOAP version the app names.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
}
