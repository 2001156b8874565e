/*
 * Checks that an exception's error code and parameters are taken from a UcmdbException cause, even
 * through subclasses. Any other cause gives code -1 and no parameters.
 */
package com.hp.ucmdb.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;

import org.junit.Test;

public class UcmdbExceptionTest {

	@Test
	public void errorCodeAndParametersComeOnlyFromAUcmdbExceptionCause() {
		UcmdbException cause = new UcmdbException("server failure");
		cause.setErrorCode(1204);
		UcmdbExceptionParameter parameter = new UcmdbExceptionParameter() {
			public String getParameterName() { return "cId"; }
			public String getParameterValue() { return "42"; }
		};
		cause.addErrorCodeParameter(parameter);

		UcmdbException wrapped = new CommunicationException("wrapped", cause);
		assertEquals(1204, wrapped.getErrorCode());
		// The anonymous parameter has identity equality, so this shows that the very object added
		// is handed back.
		assertEquals(Collections.singletonList(parameter), wrapped.getParameters());
		assertEquals(1204, new CustomerNotAvailableException(cause).getErrorCode());

		UcmdbException other = new UcmdbException(new IOException("broken pipe"));
		assertEquals(-1, other.getErrorCode());
		assertTrue(other.getParameters().isEmpty());
	}
}
