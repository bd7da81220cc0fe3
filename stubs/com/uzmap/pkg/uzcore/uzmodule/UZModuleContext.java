/*
 * Stand-in for the host engine's call context (the engine is not served): the JSON arguments of a
 * page's call and the page's callback function(ret, err).
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

	/** The page's callback; err is null on success. */
	public interface Callback {
		void answer(JSONObject ret, JSONObject err);
	}

	private final JSONObject params;
	private Callback callback;

	public UZModuleContext(JSONObject params, Callback callback) {
		this.params = params;
		this.callback = callback;
	}

	public String optString(String key) {
		return params.optString(key);
	}

	public int optInt(String key) {
		return params.optInt(key);
	}

	public int optInt(String key, int defaultValue) {
		return params.optInt(key, defaultValue);
	}

	public boolean optBoolean(String key, boolean defaultValue) {
		return params.optBoolean(key, defaultValue);
	}

	public void success(JSONObject ret, boolean delete) {
		answer(ret, null, delete);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		answer(ret, err, delete);
	}

	/** A callback that is deleted after its answer gets no further answers. */
	private void answer(JSONObject ret, JSONObject err, boolean delete) {
		Callback page = callback;
		if (delete) {
			callback = null;
		}
		if (page != null) {
			page.answer(ret, err);
		}
	}
}
