/*
 * Stand-in for the com.milk base library's banner pager: the app only declares a field of it.
 */
package com.milk.base.widget.cycleviewpager;

public class CycleViewPager {
}
