package app.imageeditor.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.branelor.imageeditor.ImageEditorActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import viewbinding.ActivityBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.flow.ViewUtilsKt;

/**
 * Coroutine that shows a snackbar and then reloads the image at the item's position; viewModel is
 * an ImageItem, not a view model.
 */
public final class SaveImagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageEditorActivity activity;
    public final ImageItem viewModel;

    public SaveImagesCoroutine(ImageEditorActivity imageEditorActivity, ImageItem imageItem, Continuation completion) {
        super(2, completion);
        this.activity = imageEditorActivity;
        this.viewModel = imageItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveImagesCoroutine(this.activity, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs its body straight away, returning
        // Unit.
        SaveImagesCoroutine saveImagesCoroutine = (SaveImagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveImagesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure that was passed in, so the body runs only on a successful resume.
        ResultKt.throwOnFailure(obj);
        ImageEditorActivity imageEditorActivity = activity;
        CoordinatorLayout coordinatorLayout;
        ActivityBinding binding = imageEditorActivity.binding;
        // The snackbar is skipped when the binding or its root view is gone, for example after the
        // views have been torn down; the reload still runs.
        if (!(binding == null || (coordinatorLayout = (CoordinatorLayout) binding.rootView) == null)) {
            ViewUtilsKt.showSnackbar(coordinatorLayout, 2132017610, true, 12);
        }
        // Unlike the loading coroutine, this dereferences the item without a null check.
        imageEditorActivity.getViewModel().loadImage(this.viewModel.position);
        return Unit.INSTANCE;
    }
}
