// Stand-in for ImmersionBar's OnKeyboardListener under its obfuscated name (i):
// a(isPopup, keyboardHeight) is onKeyboardChange.
package com.gyf.barlibrary;

public interface i {
    void a(boolean isPopup, int keyboardHeight);
}
