/*
 * Asks the repository once, on creation, whether there is a sobriety anniversary, and exposes its
 * type through a state flow that stays null unless the result is Anniversary. onResume then
 * records that type as shown; if it runs before the check has set a value, nothing is recorded.
 */
package com.ixdetra.sobrietyanniversary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belririx.data.model.AnniversaryType
import com.belririx.data.model.SobrietyAnniversaryCheckResult
import com.belririx.data.repository.SobrietyCalculatorRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SobrietyAnniversaryViewModel
    @Inject
    constructor(
        private val sobrietyCalculatorRepository: SobrietyCalculatorRepository,
    ) : ViewModel() {
        private val _anniversaryType = MutableStateFlow<AnniversaryType?>(null)
        var anniversaryType = _anniversaryType.asStateFlow()

        init {
            viewModelScope.launch {
                when (val result = sobrietyCalculatorRepository.checkSobrietyAnniversary()) {
                    is SobrietyAnniversaryCheckResult.Anniversary -> {
                        // AnniversaryAlreadyShown and NotAnAnniversary leave the value null, so
                        // onResume later has nothing to record.
                        _anniversaryType.value = result.type
                    }

                    SobrietyAnniversaryCheckResult.AnniversaryAlreadyShown -> {
                        // Anniversary already shown, don't do anything
                    }

                    SobrietyAnniversaryCheckResult.NotAnAnniversary -> {
                        // Not an anniversary, don't do anything
                    }
                }
            }
        }

        fun onResume() {
            // Reads the current value rather than collecting the flow, so every resume after the
            // check passes the same type to the repository again.
            _anniversaryType.value?.let { anniversaryType ->
                sobrietyCalculatorRepository.setSobrietyAnniversaryShown(anniversaryType)
            }
        }
    }
