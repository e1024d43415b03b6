package location;

/**
 * What the presenters do with a location client: start and stop the fixes, and destroy it once the
 * screen is done with it.
 */
public interface LocationClient3 {
    void start();

    void stop();

    void destroy();
}
