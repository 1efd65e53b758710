package com.caltevio.mobile.ui.widget.minimize

/**
 * The screen that hosts the minimized-room widget: a tap on the widget reopens the current room
 * through it.
 */
interface MinimizeViewDelegate
