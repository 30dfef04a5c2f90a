package jp.co.jaldevik.my.data.api.jdep.models.response
