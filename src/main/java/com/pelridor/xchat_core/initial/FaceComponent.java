package com.pelridor.xchat_core.initial;

import java.io.Serializable;

/**
 * The face data of the client init payload (InitInfo.faceJson). Nothing in the app reads its
 * content; it is kept so the cached init info keeps the field.
 */
public class FaceComponent implements Serializable {
}
