/*
 * Declares a ModelLoaderFactory whose implementers must provide build, which turns a GlideUrlModel
 * into a ModelLoader, and teardown.
 */
package com.qualerix.library_utils.glide

import unnamed.GlideUrlModel
import unnamed.ModelLoader
import unnamed.ModelLoaderFactory

interface IHeaderLoaderFactory : ModelLoaderFactory {
    override fun build(multiFactory: GlideUrlModel): ModelLoader
    override fun teardown()
}
