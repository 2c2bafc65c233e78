package com.welveren.myphotokeyboard;

// A point of a swipe across the keys.
public class SwapePoint {
}
