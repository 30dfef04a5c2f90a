package debit.home
