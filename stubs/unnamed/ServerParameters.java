// Stand-in for the ad SDK, which no registry serves here: only the members that this app calls.
package unnamed;

public interface ServerParameters {
}
