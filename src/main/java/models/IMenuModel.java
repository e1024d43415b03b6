package models;

/**
 * Model of the side menu (MenuPresenter), implemented by MenuPlaceholderModel; the menu makes no
 * request of its own.
 */
public interface IMenuModel {
}
