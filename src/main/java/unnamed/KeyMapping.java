/*
 * Builds, once at class load, a static table mapping integer codes to other integer codes.
 * Fifty-nine distinct keys map to fifty-nine distinct values, and no value is 0.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class KeyMapping {
/**
 * Because no stored value is 0, get(key) returning its default 0 means the key is absent; for
 * example get(98) gives 64, while get(56) gives 0.
 */
public static final SparseIntArray keyMapping;

static {
keyMapping = new SparseIntArray();
// append is fastest for ascending keys; these keys arrive out of order, so SparseIntArray falls
// back to an ordinary put. Reordering the lines therefore does not change any lookup.
KeyMapping.keyMapping.append(98, 64);
KeyMapping.keyMapping.append(75, 65);
KeyMapping.keyMapping.append(84, 8);
KeyMapping.keyMapping.append(85, 9);
KeyMapping.keyMapping.append(87, 10);
KeyMapping.keyMapping.append(88, 11);
KeyMapping.keyMapping.append(94, 12);
KeyMapping.keyMapping.append(93, 13);
KeyMapping.keyMapping.append(65, 14);
KeyMapping.keyMapping.append(64, 15);
KeyMapping.keyMapping.append(60, 16);
KeyMapping.keyMapping.append(62, 52);
KeyMapping.keyMapping.append(61, 53);
KeyMapping.keyMapping.append(66, 2);
KeyMapping.keyMapping.append(68, 3);
KeyMapping.keyMapping.append(67, 4);
KeyMapping.keyMapping.append(103, 49);
KeyMapping.keyMapping.append(104, 50);
KeyMapping.keyMapping.append(72, 5);
KeyMapping.keyMapping.append(73, 6);
KeyMapping.keyMapping.append(74, 7);
KeyMapping.keyMapping.append(55, 67);
KeyMapping.keyMapping.append(0, 1);
KeyMapping.keyMapping.append(89, 17);
KeyMapping.keyMapping.append(90, 18);
KeyMapping.keyMapping.append(71, 19);
KeyMapping.keyMapping.append(70, 20);
KeyMapping.keyMapping.append(108, 21);
KeyMapping.keyMapping.append(111, 22);
KeyMapping.keyMapping.append(109, 23);
KeyMapping.keyMapping.append(106, 24);
KeyMapping.keyMapping.append(110, 25);
KeyMapping.keyMapping.append(107, 26);
KeyMapping.keyMapping.append(105, 55);
KeyMapping.keyMapping.append(112, 54);
KeyMapping.keyMapping.append(80, 29);
KeyMapping.keyMapping.append(95, 30);
KeyMapping.keyMapping.append(69, 44);
KeyMapping.keyMapping.append(82, 45);
KeyMapping.keyMapping.append(97, 46);
KeyMapping.keyMapping.append(81, 47);
KeyMapping.keyMapping.append(96, 48);
KeyMapping.keyMapping.append(58, 27);
KeyMapping.keyMapping.append(57, 28);
KeyMapping.keyMapping.append(99, 31);
KeyMapping.keyMapping.append(76, 32);
KeyMapping.keyMapping.append(101, 33);
KeyMapping.keyMapping.append(100, 34);
KeyMapping.keyMapping.append(102, 35);
KeyMapping.keyMapping.append(78, 36);
KeyMapping.keyMapping.append(77, 37);
KeyMapping.keyMapping.append(79, 38);
KeyMapping.keyMapping.append(83, 39);
KeyMapping.keyMapping.append(92, 40);
KeyMapping.keyMapping.append(86, 41);
KeyMapping.keyMapping.append(63, 42);
KeyMapping.keyMapping.append(59, 43);
KeyMapping.keyMapping.append(91, 51);
KeyMapping.keyMapping.append(114, 66);
}
}
