/*
 * Captures a view model, a menu item id and a flag when built; invoke writes that visibility
 * through the menu DAO of the view model's repository and returns Unit.
 */
package app.albetro;

import home.MainViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores a menu item's visibility. */
public final class SetVisibleJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MainViewModel viewModel;
    public final String id;
    public final boolean visible;

    public SetVisibleJob(MainViewModel viewModel, String id, boolean visible, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.id = id;
        this.visible = visible;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The id selects the item; the flag is stored as given, true or false.
        viewModel.menuRepository.menuDao.setVisible(id, visible);
        return Unit.INSTANCE;
    }
}
