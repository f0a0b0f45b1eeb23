package com.pelviza.baselibrary.ui.recyclerview;

/**
 * A drag across several slots yields one call per shift, not one per drop.
 */
public interface ItemMoveHelperListener {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and not at the end of a "drop" event.<br/>
     * <br/>
     * 当Item被拖拽到足够远触发了交换位置就会调用该方法，(该方法会被调用很多次)</br>
     *
     * @param fromPosition The start position of the moved item. 移动前的位置
     * @param toPosition   Then resolved position of the moved item. 移动后的位置
     *
     */
    void onItemMoved(int fromPosition, int toPosition);
}
