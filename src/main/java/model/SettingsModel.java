package model;

/**
 * Model of the splash screen (SplashPresenter), implemented by EmptyModel; the splash screen makes
 * no request of its own.
 */
public interface SettingsModel {
}
