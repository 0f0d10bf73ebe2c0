package app.imageeditor.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.branelor.imageeditor.ImageEditorActivity;

import com.bumptech.glide.c_2;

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
 * Same flow as the saving coroutine, except that the item may be null here.
 */
public final class LoadImagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageEditorActivity activity;
    public final ImageItem viewModel;

    public LoadImagesCoroutine(ImageEditorActivity imageEditorActivity, ImageItem imageItem, Continuation completion) {
        super(2, completion);
        this.activity = imageEditorActivity;
        this.viewModel = imageItem;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadImagesCoroutine(this.activity, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadImagesCoroutine loadImagesCoroutine = (LoadImagesCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadImagesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImageEditorActivity imageEditorActivity = activity;
        CoordinatorLayout coordinatorLayout;
        ActivityBinding binding = imageEditorActivity.binding;
        if (!(binding == null || (coordinatorLayout = (CoordinatorLayout) binding.rootView) == null)) {
            ViewUtilsKt.showSnackbar(coordinatorLayout, 2132017610, true, 12);
        }
        ImageEditorViewModel topLevelView = imageEditorActivity.getViewModel();
        ImageItem viewModel = this.viewModel;
        // A null item leaves the integer null, and it is converted to an int for loadImage.
        Integer integer = (viewModel == null || (integer = Integer.valueOf(viewModel.position)) == null) ? null : integer;
        topLevelView.loadImage(c_2.z(integer));
        return Unit.INSTANCE;
    }
}
