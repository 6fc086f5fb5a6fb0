/*
 * Spring Data repository for HorarioFuncionamento keyed by Long, with only the inherited CRUD
 * operations.
 */
package com.br.evdenia.model.repository;

import com.br.evdenia.model.model.HorarioFuncionamento;

import org.springframework.data.jpa.repository.JpaRepository;

public interface HorarioFuncionamentoRepository extends JpaRepository<HorarioFuncionamento, Long> {
}
