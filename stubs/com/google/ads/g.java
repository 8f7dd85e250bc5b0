// Stand-in for the ad SDK, which no registry serves here: only the members that this app calls.
package com.google.ads;

public class g {
}
