package recycler;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Raw item callback shared by the merged diff callbacks, so one instance serves lists of any item
 * type.
 */
@SuppressWarnings({"rawtypes"})
public abstract class ItemCallbackBase extends DiffUtil.ItemCallback {
}
