/*
 * Pairs each eye tracker application constant with a fixed int code held in value.
 */
package dll.enumerator;

/**
 * Eye Tracker Application Enumerator
 */
public enum ETApplication {
    IVIEWX(0),
    IVIEWXOEM(1),;

    public final int value;

    ETApplication(int value) {
        this.value = value;
    }
}
