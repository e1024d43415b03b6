/*
 * Marker view contract with no methods of its own, for presenters that need only the base MvpView.
 */
package app.view;

import com.garvora.tikbee.mvp.base.MvpView;

public interface EmptyView extends MvpView {

}
