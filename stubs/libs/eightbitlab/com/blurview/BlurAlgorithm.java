// Stand-in for BlurAlgorithm of eightbitlab BlurView (not served by the registry): the kind of
// algorithm a BlurView is given.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
