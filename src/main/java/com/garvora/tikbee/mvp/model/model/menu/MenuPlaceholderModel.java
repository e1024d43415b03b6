/*
 * Implements IMenuModel with an empty class body: no fields or methods of its own.
 */
package com.garvora.tikbee.mvp.model.model.menu;

import models.IMenuModel;

public class MenuPlaceholderModel implements IMenuModel {
}
