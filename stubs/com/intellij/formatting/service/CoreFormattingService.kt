// Stand-in for the host IDE's own formatter, as a formatting service.
package com.intellij.formatting.service

abstract class CoreFormattingService : FormattingService
