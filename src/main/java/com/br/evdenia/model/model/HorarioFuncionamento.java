/*
 * Holds one opening interval of a Restaurante: a weekday plus opening and closing LocalTime,
 * attached through a many-to-one link. Restaurante cascades every operation to these rows and
 * removes orphans, so they are created, replaced and deleted through the parent's list. In JSON
 * the times appear as "18:00:00".
 */
package com.br.evdenia.model.model;

import com.br.evdenia.model.DTO.DiaSemana;
import com.fasterxml.jackson.annotation.JsonBackReference;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalTime;

@Entity
public class HorarioFuncionamento {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // Gravado pelo ordinal (SEGUNDA = 0)
    private DiaSemana diaSemana;

    private LocalTime abertura;

    private LocalTime fechamento;

    /**
     * Owning side of the link, so it holds the foreign key. Jackson leaves it out on output and
     * fills it with the enclosing Restaurante when reading the parent's JSON, which is what ties
     * new horários to their parent on a cascaded save.
     */
    @ManyToOne
    @JsonBackReference
    private Restaurante restaurante;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DiaSemana getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(DiaSemana diaSemana) {
        this.diaSemana = diaSemana;
    }

    public LocalTime getAbertura() {
        return abertura;
    }

    public void setAbertura(LocalTime abertura) {
        this.abertura = abertura;
    }

    public LocalTime getFechamento() {
        return fechamento;
    }

    public void setFechamento(LocalTime fechamento) {
        this.fechamento = fechamento;
    }

    public Restaurante getRestaurante() {
        return restaurante;
    }

    public void setRestaurante(Restaurante restaurante) {
        this.restaurante = restaurante;
    }
}
