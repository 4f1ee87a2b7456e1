package com.alnenor.viewmodel

import com.alnenor.repo.LifeDataRepo

private object DataRepoFactory : () -> LifeDataRepo {
    /**
     * Every call returns the shared LifeDataRepo.instance rather than a new repository.
     */
    override fun invoke(): LifeDataRepo = LifeDataRepo.instance
}
