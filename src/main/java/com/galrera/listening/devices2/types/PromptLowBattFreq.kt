package com.galrera.listening.devices2.types

enum class PromptLowBattFreq {
    INVALID, PROMPT_15_MINS, PROMPT_ONCE, NEVER_PROMPT
}
