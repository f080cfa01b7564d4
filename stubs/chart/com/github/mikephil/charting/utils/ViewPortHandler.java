/*
 * Stand-in for the chart library's view port handler (see charts/Chart); the app only names the
 * type in its value formatters.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
