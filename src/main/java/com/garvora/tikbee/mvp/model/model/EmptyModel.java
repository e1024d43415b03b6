/*
 * Implements SettingsModel with no members beyond a no-argument constructor.
 */
package com.garvora.tikbee.mvp.model.model;

import model.SettingsModel;

//空类
public class EmptyModel implements SettingsModel {

    public EmptyModel() {
    }



}
