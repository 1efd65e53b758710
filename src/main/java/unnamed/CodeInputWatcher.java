/*
 * Reacts to each edit of one login code box. It marks textUpdated in the owner fragment's state
 * bundle, and moves focus to the next box once the edited box holds exactly one character. It then
 * notifies the owner's input listener, if one is set.
 */
package unnamed;

import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class CodeInputWatcher implements TextWatcher {
public final EditText editText;
public final LoginStateFragment owner;

public CodeInputWatcher(LoginStateFragment owner, EditText editText) {
this.owner = owner;
this.editText = editText;
}

@Override
public final void onTextChanged(CharSequence s, int start, int before, int count) {
}

@Override
public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
}

@Override
public final void afterTextChanged(Editable s) {
int i = LoginStateFragment.flag;
BaseBundle bundle = owner.stateBundle;
if (!bundle.getBoolean("textUpdated", false)) {
bundle.putBoolean("textUpdated", true);
}
// Once a character is entered, move focus to the next input box
if (s.length() == 1) {
EditText[] editTextArr = owner.codeInputs;
if (editTextArr != null) {
int currentIndex = -1;
if (editTextArr != null) {
int i2 = 0;
int length = editTextArr.length;
while (true) {
if (i2 >= length) {
break;
}
// Matches by reference; if the box is not found, currentIndex stays -1 and focus goes to the first
// box.
if (owner.codeInputs[i2] == editText) {
currentIndex = i2;
break;
}
i2++;
}
}
EditText[] editTextArr2 = owner.codeInputs;
// With four boxes, a character in box 1 moves focus to box 2, while a character in box 3 keeps
// focus and puts the cursor after that character.
if (currentIndex < editTextArr2.length - 1) {
editTextArr2[currentIndex + 1].requestFocus();
} else {
editTextArr2[editTextArr2.length - 1].setSelection(1);
}
}
}
CodeInputListener listener = owner.inputListener;
if (listener != null) {
listener.onInputChanged();
}
}
}
