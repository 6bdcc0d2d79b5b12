// Stand-in for the host IDE's base of a typed handler that wraps the original one.
package com.intellij.codeInsight.template.impl.editorActions

import com.intellij.openapi.editor.actionSystem.TypedActionHandler

abstract class TypedActionHandlerBase(@JvmField protected val myOriginalHandler: TypedActionHandler?) : TypedActionHandler
