package app.credit.home

import ui.core.StatefulEffectProcessor

/**
 * クレジット本人ホーム画面向けのStore
 */
interface CreditHomeStore :
    StatefulEffectProcessor<CreditHomeState, CreditHomeAction, CreditHomeEvent>
