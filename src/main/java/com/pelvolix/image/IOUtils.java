package com.pelvolix.image;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

	/**
	 * Closes a stream that may be null; a failure to close is only logged.
	 */
	public static void close(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			// A close failure is printed, not thrown, so the caller's cleanup goes on.
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
