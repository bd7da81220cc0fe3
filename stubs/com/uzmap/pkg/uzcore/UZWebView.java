/*
 * Stand-in for the host engine's page (the engine is not served): the Activity that a module
 * lives on, the app's config.xml, and the route of an activity result back to the module that
 * started the activity.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UZWebView {

	private final Activity activity;
	private final Document config;
	private UZModule requester;

	public UZWebView(Activity activity, InputStream configXml) throws Exception {
		this.activity = activity;
		this.config = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(configXml);
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * The value of {@code <feature name=feature><param name=param value=…/>} in config.xml, null
	 * where there is none.
	 */
	public String getFeatureValue(String feature, String param) {
		NodeList features = config.getElementsByTagName("feature");
		for (int i = 0; i < features.getLength(); i++) {
			Element element = (Element) features.item(i);
			if (!feature.equals(element.getAttribute("name"))) {
				continue;
			}
			NodeList params = element.getElementsByTagName("param");
			for (int j = 0; j < params.getLength(); j++) {
				Element p = (Element) params.item(j);
				if (param.equals(p.getAttribute("name"))) {
					return p.getAttribute("value");
				}
			}
		}
		return null;
	}

	public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
		requester = module;
		activity.startActivityForResult(intent, requestCode);
	}

	/** The engine hands an activity's result to the module that started the activity last. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requester != null) {
			requester.onActivityResult(requestCode, resultCode, data);
		}
	}
}
