package com.alnenor.viewmodel

import com.alnenor.repo.LifeDataRepo

private object DataRepoFactory : () -> LifeDataRepo {
    /**
     * Every call returns the shared LifeDataRepo.getInstance() rather than a new repository.
     */
    override fun invoke(): LifeDataRepo = LifeDataRepo.getInstance()
}
