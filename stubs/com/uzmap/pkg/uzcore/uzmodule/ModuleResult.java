/*
 * Stand-in for the host engine's return value of a _sync method (the engine is not served).
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class ModuleResult {

	private final JSONObject result;

	public ModuleResult(JSONObject result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return String.valueOf(result);
	}
}
