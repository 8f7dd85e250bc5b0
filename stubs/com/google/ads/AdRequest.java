// Stand-in for the ad SDK, which no registry serves here: only the members that this app calls.
package com.google.ads;

import java.util.Set;

public class AdRequest {

	private Set<String> keywords;

	public void a(Set<String> keywords) {
		this.keywords = keywords;
	}
}
