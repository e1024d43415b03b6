package datasource;

/**
 * Model of the navigation choice (MapNavigationPresenter); the presenter makes no request through
 * it.
 */
public interface MapNavigationSource {
}
